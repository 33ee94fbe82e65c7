package com.SeltaNor.Util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Tells whether the hosts file sends ad servers nowhere, as ad blockers do.
 */
public class ADSfree {
    static String HOSTS = "/etc/hosts";

    /**
     * True when a line that is not a comment names a host with "admob" or "doubleclick" in it.
     */
    public static boolean Areadsblocked() throws IOException {
        try (BufferedReader in = new BufferedReader(new FileReader(HOSTS))) {
            String linea;
            while ((linea = in.readLine()) != null) {
                int comentario = linea.indexOf('#');
                if (comentario >= 0) linea = linea.substring(0, comentario);
                String[] campos = linea.trim().split("\\s+");
                // The first field is the address; the names follow it.
                for (int i = 1; i < campos.length; i++) {
                    if (campos[i].contains("admob") || campos[i].contains("doubleclick")) return true;
                }
            }
        }
        return false;
    }
}
