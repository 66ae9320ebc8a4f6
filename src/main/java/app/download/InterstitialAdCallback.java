package app.download;

import app.download2.AdsHelper;

public class InterstitialAdCallback extends e.k.b.c.a.l_2 {

   /**
    * The callback argument is not kept.
    */
   public InterstitialAdCallback(SaveMediaAction.Callback callback) {
   }

   @Override
   public void a() {
   }

   @Override
   public void b(e.k.b.c.a.a_2 error) {
   }

   @Override
   public void c() {
      // With the field null, ShowAdThenDownloadListener saves directly on later clicks.
      AdsHelper.firstInterstitialAd = null;
   }
}
