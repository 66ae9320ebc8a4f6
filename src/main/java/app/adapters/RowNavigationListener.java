/*
 * Click handler for one MainImageAdapter row that either opens a web link or moves to another app
 * screen. A row whose type is "CHROME" and whose url is non-null skips all routing and goes
 * straight to AdsHelper.openUrl. For other rows, a loaded interstitial held in AdsHelper is shown
 * first, and the click is handed to ItemClickAction as the ad's callback. With no ad, the row's
 * action text is mapped to a screen number and then to an Activity. An unknown action gives a
 * toast.
 */
package app.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.download2.AdsHelper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.vellarex.statusdownloader.Activity.BusinessActivity;
import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.Activity.DownloadedActivity;
import com.vellarex.statusdownloader.Activity.FacebookActivity;
import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;
import com.vellarex.statusdownloader.Activity.FirstPageActivity;
import com.vellarex.statusdownloader.Activity.GBActivity;
import com.vellarex.statusdownloader.Activity.InstagramActivity;
import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.Activity.MojActivity;
import com.vellarex.statusdownloader.Activity.RoposoActivity;
import com.vellarex.statusdownloader.Activity.SettingActivity;
import com.vellarex.statusdownloader.Activity.TwitterDownload;
import com.vellarex.statusdownloader.Activity.WhatsappActivity;

public final class RowNavigationListener implements View.OnClickListener {
    public final MainImageAdapter adapter;
    public final int position;

	@Override
	public final void onClick(View v) {
		// The type is compared exactly, so "chrome" does not match. A matching row only logs here
		// and then reaches openUrl at the bottom.
		if(adapter.items.get(position).type.equals("CHROME") && adapter.items.get(position).url != null) {
			Log.e("onBindViewHolder: ", "INNNNNINGG:::");
		} else {
			// The ad is read from a static field shared by the app, so whether routing runs
			// depends on ad state outside this row.
			InterstitialAd interstitialAd = AdsHelper.interstitialAd;
			if(interstitialAd != null) {
				// Show the interstitial first; the action runs after it
				// The callback is set before show(), so a dismissal that comes at once is not missed.
				interstitialAd.setFullScreenContentCallback(new ItemClickAction(adapter, position));
				interstitialAd.show(adapter.activity);
				Log.e("onBindViewHolder: ", "INNNNN:::");
				return;
			}
			Log.e("onBindViewHolder: ", "OUTTTTT:::");
			// An action that is null, empty or the literal text "null" skips routing.
			if(adapter.items.get(position).action != null && !adapter.items.get(position).action.equals("") && !adapter.items.get(position).action.equals("null")) {
				Intent intent;
				// 0 marks "no match". The chain maps names to numbers, for example "FBLOGIN" gives
				// 8 and "INSTALOGIN" gives 9, which are not in declaration order, so check both
				// the chain and the switch when adding a screen.
				int screenId = 0;
				if(adapter.items.get(position).action.equals("WHATSAPP")) {
					screenId = 1;
				}else {
					if(adapter.items.get(position).action.equals("INSTAGRAM")) {
						screenId = 2;
					}else {
						if(adapter.items.get(position).action.equals("FACEBOOK")) {
							screenId = 3;
						}else {
							if(adapter.items.get(position).action.equals("MOJ")) {
								screenId = 4;
							}else {
								if(adapter.items.get(position).action.equals("TWITTER")) {
									screenId = 5;
								}else {
									if(adapter.items.get(position).action.equals("MAIN")) {
										screenId = 6;
									}else {
										if(adapter.items.get(position).action.equals("INSTALOGIN")) {
											screenId = 9;
										}else {
											if(adapter.items.get(position).action.equals("FBLOGIN")) {
												screenId = 8;
											}else {
												if(adapter.items.get(position).action.equals("SETTINGS")) {
													screenId = 7;
												}else {
													if(adapter.items.get(position).action.equals("DOWNLOAD")) {
														screenId = 10;
													}else {
														if(adapter.items.get(position).action.equals("DASHBOARD")) {
															screenId = 11;
														}else {
															if(adapter.items.get(position).action.equals("ROPOSO")) {
																screenId = 12;
															}else {
																if(adapter.items.get(position).action.equals("GBWHATSAPP")) {
																	screenId = 13;
																}else {
																	if(adapter.items.get(position).action.equals("WABUSINESS")) {
																		screenId = 14;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Each number picks one Activity: 8 opens FacebookLoginActivity, and 9 opens
				// FirstPageActivity, not an Instagram screen.
				switch(screenId) {
					case 1:
						intent = new Intent(adapter.activity, WhatsappActivity.class);
						break;
					case 2:
						intent = new Intent(adapter.activity, InstagramActivity.class);
						break;
					case 3:
						intent = new Intent(adapter.activity, FacebookActivity.class);
						break;
					case 4:
						intent = new Intent(adapter.activity, MojActivity.class);
						break;
					case 5:
						intent = new Intent(adapter.activity, TwitterDownload.class);
						break;
					case 6:
						intent = new Intent(adapter.activity, MainActivity.class);
						break;
					case 7:
						intent = new Intent(adapter.activity, SettingActivity.class);
						break;
					case 8:
						intent = new Intent(adapter.activity, FacebookLoginActivity.class);
						break;
					case 9:
						intent = new Intent(adapter.activity, FirstPageActivity.class);
						break;
					case 10:
						intent = new Intent(adapter.activity, DownloadedActivity.class);
						break;
					case 11:
						intent = new Intent(adapter.activity, DashboardActivity.class);
						break;
					case 12:
						intent = new Intent(adapter.activity, RoposoActivity.class);
						break;
					case 13:
						intent = new Intent(adapter.activity, GBActivity.class);
						break;
					case 14:
						intent = new Intent(adapter.activity, BusinessActivity.class);
						break;
					// Screen 0, from an action with no match such as "HELP", shows the toast and
					// starts nothing.
					default:
						Toast.makeText(adapter.activity, "Please click on valid button!!", Toast.LENGTH_SHORT).show();
						return;
				}
				// Uses the adapter's activity as the launch context, with no extras and no flags.
				adapter.activity.startActivity(intent);
				return;
			}
			if(!adapter.items.get(position).type.equals("CHROME") || adapter.items.get(position).url == null) {
				return;
			}
		}
		// Reached from the first branch, a "CHROME" row with a non-null url.
		AdsHelper.openUrl(adapter.activity, adapter.items.get(position).url);
	}

	public RowNavigationListener(MainImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

}
