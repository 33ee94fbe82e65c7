package com.seltaNor.tictactoeClasico;

/**
 * Told by GDPR20 when the consent form has been dismissed. Does nothing unless overridden.
 */
public class GDPRConsentListener {
    void onDismissConsent() {
    }
}
