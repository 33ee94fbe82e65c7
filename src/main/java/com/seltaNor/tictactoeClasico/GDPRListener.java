/*
 * Declares callbacks for whether the user is in the EU and for rewarded-ad events.
 */
package com.seltaNor.tictactoeClasico;

import com.google.android.gms.ads.reward.RewardItem;

interface GDPRListener {
    void userInUE(boolean inEU);
    void onAdmobRewardtoUser(RewardItem reward);
    void onAdmobRewardedVideoAdClosed();
}
