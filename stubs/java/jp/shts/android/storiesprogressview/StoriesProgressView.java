// Stand-in for StoriesProgressView (jp.shts.android.storiesprogressview): a working view: one progress segment per story, each filling over its story's duration, with start/pause/resume/skip/reverse/destroy and the listener's next/prev/complete calls.
package jp.shts.android.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {
    private static final long DEFAULT_DURATION = 2000L;

    private final List<Segment> segments = new ArrayList<>();
    private StoriesListener storiesListener;
    private int current = -1;
    private boolean isComplete;

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    public void setStoriesCount(int storiesCount) {
        long[] durations = new long[storiesCount];
        for (int i = 0; i < storiesCount; i++) {
            durations[i] = DEFAULT_DURATION;
        }
        bindSegments(durations);
    }

    /** Sets the duration of every story, in milliseconds. */
    public void setStoryDuration(long duration) {
        for (Segment segment : segments) {
            segment.duration = duration;
        }
    }

    /** Shows the stories before {@code from} as seen and starts filling story {@code from}. */
    public void startStories(int from) {
        if (from < 0 || from >= segments.size()) {
            return;
        }
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            segment.cancel();
            segment.setProgress(i < from ? 1f : 0f);
        }
        isComplete = false;
        current = from;
        segments.get(from).start();
    }

    public void pause() {
        if (current >= 0 && current < segments.size()) {
            segments.get(current).pause();
        }
    }

    public void resume() {
        if (current >= 0 && current < segments.size()) {
            segments.get(current).resume();
        }
    }

    /** Ends the current story at once and moves on (onNext, or onComplete after the last). */
    public void skip() {
        if (isComplete || current < 0 || current >= segments.size()) {
            return;
        }
        Segment segment = segments.get(current);
        segment.cancel();
        segment.setProgress(1f);
        finished(current);
    }

    /** Goes back one story (onPrev) and starts it again; on the first story, restarts it. */
    public void reverse() {
        if (isComplete || current < 0 || current >= segments.size()) {
            return;
        }
        Segment segment = segments.get(current);
        segment.cancel();
        segment.setProgress(0f);
        if (current > 0) {
            current--;
            Segment previous = segments.get(current);
            previous.setProgress(0f);
            previous.start();
            if (storiesListener != null) {
                storiesListener.onPrev();
            }
        } else {
            segment.start();
        }
    }

    public void destroy() {
        for (Segment segment : segments) {
            segment.cancel();
        }
    }

    private void bindSegments(long[] durations) {
        destroy();
        segments.clear();
        removeAllViews();
        current = -1;
        isComplete = false;
        float density = getResources().getDisplayMetrics().density;
        int gap = Math.max(1, Math.round(2 * density));
        for (int i = 0; i < durations.length; i++) {
            Segment segment = new Segment(getContext(), i, durations[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, Math.max(1, Math.round(2 * density)), 1f);
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(segment, params);
            segments.add(segment);
        }
    }

    private void finished(int index) {
        if (index != current) {
            return;
        }
        if (current + 1 < segments.size()) {
            current++;
            segments.get(current).setProgress(0f);
            segments.get(current).start();
            if (storiesListener != null) {
                storiesListener.onNext();
            }
        } else {
            isComplete = true;
            if (storiesListener != null) {
                storiesListener.onComplete();
            }
        }
    }

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    /** One story's bar: a faint track with a white fill drawn up to the progress. */
    private final class Segment extends View {
        private final int index;
        private final Paint track = new Paint();
        private final Paint fill = new Paint();
        private long duration;
        private float progress;
        private ValueAnimator animator;

        Segment(Context context, int index, long duration) {
            super(context);
            this.index = index;
            this.duration = duration;
            track.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
            fill.setColor(Color.WHITE);
        }

        void setProgress(float value) {
            progress = value;
            invalidate();
        }

        void start() {
            cancel();
            final float from = progress;
            animator = ValueAnimator.ofFloat(from, 1f);
            animator.setDuration(Math.max(0L, (long) (duration * (1f - from))));
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setProgress((Float) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && animator == animation) {
                        animator = null;
                        setProgress(1f);
                        finished(index);
                    }
                }
            });
            animator.start();
        }

        void pause() {
            if (animator != null) {
                animator.pause();
            }
        }

        void resume() {
            if (animator != null) {
                animator.resume();
            }
        }

        void cancel() {
            if (animator != null) {
                ValueAnimator running = animator;
                animator = null;
                running.cancel();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawRect(0, 0, getWidth(), getHeight(), track);
            canvas.drawRect(0, 0, getWidth() * progress, getHeight(), fill);
        }
    }
}
