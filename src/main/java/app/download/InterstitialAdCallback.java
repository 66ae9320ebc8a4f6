/*
 * Full-screen ad callback whose constructor ignores its SaveMediaAction.Callback argument. Only
 * the showed event does anything: it clears AdsHelper.firstInterstitialAd. Dismissal and show
 * failures do nothing.
 */
package app.download;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.download2.AdsHelper;

public class InterstitialAdCallback extends FullScreenContentCallback {

   public InterstitialAdCallback(SaveMediaAction.Callback callback) {
   }

   @Override
   public void onAdDismissedFullScreenContent() {
   }

   @Override
   public void onAdFailedToShowFullScreenContent(AdError error) {
   }

   @Override
   public void onAdShowedFullScreenContent() {
      // Nothing constructs this callback; the save path now reads AdsHelper.saveRewardedAd.
      AdsHelper.firstInterstitialAd = null;
   }
}
