package app.listeners;

import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;

import java.util.List;

public class HighlightStoryProvider implements k.r {
    public final HeighLightStory_shower storyShower;

    public HighlightStoryProvider(HeighLightStory_shower story_shower) {
        storyShower = story_shower;
    }

    @Override
    public List<k.n_2> a(k.z url) {
        // Every URL gets the same cookies list from the shower; anything handed to b is discarded.
        return this.storyShower.cookies;
    }

    @Override
    public void b(k.z url, List<k.n_2> list) {
    }
}
