package app.adapters;

import app.gallery.StatusImageFragment;
import app.gallery.WhatsAppBusinessVideoFragment;

import c.n.b.c0;
import c.n.b.h0;
import c.n.b.m_2;

public class SavedTabsAdapter extends h0 {

    public final int tabCount;
    public StatusImageFragment tab1;
    public WhatsAppBusinessVideoFragment tab2;

    public SavedTabsAdapter(c0 fm, int tabCount2) {
        super(fm);
        this.tabCount = tabCount2;
    }

    @Override
    public int c() {
        return this.tabCount;
    }

    @Override
    public m_2 l(int position) {
        if (position == 0) {
            this.tab1 = new StatusImageFragment();
            return  tab1;
        }
        this.tab2 = new WhatsAppBusinessVideoFragment();
        return  tab2;
    }
}
