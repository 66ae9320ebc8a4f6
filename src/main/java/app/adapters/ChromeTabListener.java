/*
 * Click handler for one InhouseAdsAdapter row: only a row whose type equals "CHROME"
 * (case-sensitive) has its url opened through AdsHelper.openUrl with the adapter's activity.
 */
package app.adapters;

import android.view.View;

import app.download2.AdsHelper;

public final class ChromeTabListener implements View.OnClickListener {
	public final InhouseAdsAdapter adapter;
	public final int position;

	@Override
	public final void onClick(View v) {
		if(adapter.items.get(position).type.equals("CHROME")) {
			AdsHelper.openUrl(adapter.activity, adapter.items.get(position).url);
		}
	}

	public ChromeTabListener(InhouseAdsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

}
