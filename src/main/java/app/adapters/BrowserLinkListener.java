/*
 * Click handler for one SliderAdapter row: when that row's type is exactly "CHROME", its url goes
 * to AdsHelper.openUrl with the adapter's activity; any other type does nothing.
 */
package app.adapters;

import android.view.View;

import app.download2.AdsHelper;

public final class BrowserLinkListener implements View.OnClickListener {
	public final SliderAdapter adapter;
	public final int position;

	@Override
	public final void onClick(View v) {
		if(adapter.items.get(position).type.equals("CHROME")) {
			AdsHelper.openUrl(adapter.activity, adapter.items.get(position).url);
		}
	}

	public BrowserLinkListener(SliderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

}
