package app.listeners;

import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class HighlightStoryProvider implements CookieJar {
    public final HeighLightStory_shower storyShower;

    public HighlightStoryProvider(HeighLightStory_shower story_shower) {
        storyShower = story_shower;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Every URL gets the same cookies list from the shower; anything handed to
        // saveFromResponse is discarded.
        return this.storyShower.cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
    }
}
