/*
 * Tests the hosts-file check and its effect on the menu, pointing ADSfree.HOSTS at a temporary
 * file written for each case.
 */
package com.SeltaNor.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltaNor.tictactoeClasico.MenuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AdblockTest {
    File hosts;

    void hosts(String texto) throws IOException {
        hosts = File.createTempFile("hosts", null);
        Files.writeString(hosts.toPath(), texto);
        ADSfree.HOSTS = hosts.getPath();
    }

    @After
    public void borra() {
        // HOSTS is static, so it is put back after every test; otherwise later tests would read a
        // deleted temporary file.
        ADSfree.HOSTS = "/etc/hosts";
        if (hosts != null) hosts.delete();
    }

    boolean menuSeCierra() {
        // Builds the menu activity and reports whether it finished itself during setup.
        return Robolectric.buildActivity(MenuActivity.class).setup().get().isFinishing();
    }

    @Test
    public void theMenuClosesOnlyWhenTheHostsFileBlocksAnAdServer() throws IOException {
        hosts("127.0.0.1 localhost\n0.0.0.0 googleads.g.doubleclick.net\n");
        assertTrue(menuSeCierra());
        assertEquals("Hay un bloqueador de anuncios activo. Desactívalo para jugar.", ShadowToast.getTextOfLatestToast());
        hosts("127.0.0.1 localhost\n");
        assertFalse(menuSeCierra());
        // When the file cannot be read at all, the menu stays open.
        ADSfree.HOSTS = hosts.getPath() + ".missing";
        assertFalse(menuSeCierra());
    }

    @Test
    public void commentsAndAddressesDoNotCount() throws IOException {
        // A host on a commented line, or after '#', is ignored; a tab separates fields as spaces
        // do, and the matching name may follow another name on the same address.
        hosts("# 0.0.0.0 admob.com\n127.0.0.1 localhost # doubleclick.net\n");
        assertFalse(ADSfree.Areadsblocked());
        hosts("127.0.0.1 localhost\n0.0.0.0\tlocal media.admob.com\n");
        assertTrue(ADSfree.Areadsblocked());
    }
}
