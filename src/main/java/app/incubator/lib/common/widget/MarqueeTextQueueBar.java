/*
 * Shows a queue of texts in a TextSwitcher, one at a time, by reposting marqueeRunner on this
 * view's message queue. Each run polls the head of textQueue, shows it, appends it back to the
 * tail, and schedules the next run. addText and setTexts fill the queue and start the timer.
 * Window visibility changes pause and resume it, and close empties the queue. running,
 * currentTextShowTime and textQueue are shared across these paths and must change together. Until
 * onFinishInflate has found the switcher, setTextAndBringToFront does nothing.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.incubator.lib.common.R;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class MarqueeTextQueueBar extends RelativeLayout {

    /**
     * Because this is true, shown texts are re-queued so the bar keeps cycling; hide, show and
     * addText only act under this flag.
     */
    private static final boolean CYCLE_SHOW_TEXT_QUEUE = true;

    public interface MarqueeListener {
        void onMarqueeStateChanged(boolean on);

        void onMarqueeClicked(@Nullable CharSequence message);
    }

    private final LinkedList<CharSequence> textQueue = new LinkedList<>();

    /**
     * Example: with [A, B] it shows A, queue becomes [B, A], and the next run is after
     * minSwitchPeriod; with [A] it shows A, queue stays [A], and the next run is after
     * maxSwitchPeriod.
     */
    private final Runnable marqueeRunner = new Runnable() {
        @Override
        public void run() {
            CharSequence text = textQueue.poll();
            Timber.i("poll a text: " + text);
            // Clearing running here lets a later show or addText post the runner again.
            if (text == null) {// there is no showing text. close the controller
                setTextAndBringToFront(null);
                if (marqueeListener != null) {
                    marqueeListener.onMarqueeStateChanged(false);
                }
                running = false;
            } else {
                setTextAndBringToFront(text);
                // Read before the text is re-appended, otherwise the queue would never look empty
                // while cycling.
                boolean onlyText = textQueue.isEmpty();

                if (CYCLE_SHOW_TEXT_QUEUE) {
                    textQueue.addLast(text);
                }

                if (onlyText) {
                    postDelayed(this, maxSwitchPeriod);
                } else {
                    postDelayed(this, minSwitchPeriod);
                }
                running = true;
            }
        }
    };

    public MarqueeTextQueueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextQueueBar(Context context) {
        this(context, null);
    }

    private TextSwitcher switcher;

    /**
     * setMovementMethod turns focus and clicks back on in TextView, so the three setters must
     * follow it; the cast requires the inflated layout's root to be a MarqueeTextView.
     */
    private final ViewSwitcher.ViewFactory defaultFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            MarqueeTextView textView = (MarqueeTextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.dg_marquee_queue_switcher_text_view, switcher, false);

            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setLongClickable(false);
            return textView;
        }
    };

    private MarqueeListener marqueeListener;

    private View.OnClickListener closeListener;

    /**
     * Read during field initialisation, which runs after the superclass constructor, so
     * getResources is available; the periods are used as postDelayed milliseconds.
     */
    private final float defaultTextSize = getResources().getDimension(R.dimen.dg_marquee_queue_text_size);

    private int maxSwitchPeriod = getResources().getInteger(
            R.integer.dg_config_marquee_text_queue_switcher_max_period);
    private int minSwitchPeriod = getResources().getInteger(
            R.integer.dg_config_marquee_text_queue_switcher_min_period);
    private int realAnimDuration = getResources().getInteger(
            R.integer.dg_config_marquee_text_queue_switcher_anim_real_duration);

    private boolean running;
    private CharSequence currentText;
    /**
     * Starts at 0, so the first addText sees a very long shown period and posts the runner at
     * once.
     */
    private long currentTextShowTime = 0L;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        switcher = (TextSwitcher) findViewById(R.id.marquee_queue_switcher);
        switcher.setFactory(defaultFactory);
        // A caller-supplied closeListener replaces the default close() rather than running
        // alongside it.
        findViewById(R.id.marquee_queue_close_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                } else {
                    close();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!ViewUtils.isAttachedToWindow(this)) {
            return;
        }
        removeCallbacks(marqueeRunner);
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Hidden window: stop the timer and blank the bar. Visible window: resume only if this
        // view itself is VISIBLE.
        if (visibility != VISIBLE) hide();
        else if (getVisibility() == VISIBLE) show();
    }

    public void setMarqueeListener(MarqueeListener marqueeListener) {
        this.marqueeListener = marqueeListener;
    }

    public void setCloseListener(OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public float getTextSize() {
        // Reads the size from the switcher's shown view if that is a TextView, otherwise returns
        // the default size.
        View current = switcher != null ? switcher.getCurrentView() : null;
        if (current instanceof TextView) {
            return ((TextView) current).getTextSize();
        }
        return defaultTextSize;
    }

    public float getDefaultTextSize() {
        return defaultTextSize;
    }

    private void setTextAndBringToFront(final CharSequence text) {
        Timber.v("setText to :" + text);
        if (switcher == null) return;
        currentText = text;
        // TextSwitcher.setText writes into the next view, so the listener is attached there first
        // and captures the text that view will show.
        switcher.getNextView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (marqueeListener != null) {
                    marqueeListener.onMarqueeClicked(text);
                }
            }
        });
        switcher.setText(text);

        // Example: children [X, Y] showing Y; setText fills X and displays index 0, X is moved to
        // the end giving [Y, X], and the last index is X again, now drawn above Y.
        if (switcher.getDisplayedChild() == 0) {
            switcher.getCurrentView().bringToFront();
            // -1 wraps around to the last child
            switcher.setDisplayedChild(-1);
        }

        // A null text leaves the timestamp alone, so the blank bar does not reset the minimum
        // display time.
        if (text != null) currentTextShowTime = SystemClock.elapsedRealtime();
    }

    private long getCurrentShownPeriod() {
        return SystemClock.elapsedRealtime() - currentTextShowTime;
    }

    /**
     * The queue is kept, so show can resume from where the rotation stopped.
     */
    private void hide() {
        if (CYCLE_SHOW_TEXT_QUEUE) {
            removeCallbacks(marqueeRunner);
            running = false;
        }
        setTextAndBringToFront(null);
    }

    public void close() {
        hide();
        textQueue.clear();
        setVisibility(GONE);
    }

    private void show() {
        if (CYCLE_SHOW_TEXT_QUEUE) {
            // Guarded by running so repeated visibility changes do not post duplicate runners.
            if (!textQueue.isEmpty() && !running) {
                removeCallbacks(marqueeRunner);
                post(marqueeRunner);
                running = true;
            }
        }
    }

    public CharSequence getCurrentText() {
        return currentText;
    }

    /**
     * Cancelling and resetting running first makes the first addText see an empty queue and
     * schedule a fresh run.
     */
    public void setTexts(List<? extends CharSequence> texts) {
        removeCallbacks(marqueeRunner);
        running = false;
        textQueue.clear();
        for (CharSequence text : texts) {
            addText(text);
        }
    }

    public void addText(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;

        if (CYCLE_SHOW_TEXT_QUEUE) {
            // A non-empty queue means the runner is already cycling, so the text just waits its
            // turn.
            if (!textQueue.isEmpty()) {
                textQueue.offer(text);
            } else {
                // Example: minSwitchPeriod 3000 and current text shown for 1000 gives a delay of
                // 2000; the period is read twice, so max(0, …) keeps the delay from going
                // negative.
                if (getCurrentShownPeriod() > minSwitchPeriod) {
                    removeCallbacks(marqueeRunner);
                    textQueue.offer(text);
                    post(marqueeRunner);
                    running = true;
                } else {
                    removeCallbacks(marqueeRunner);
                    long delay = minSwitchPeriod - getCurrentShownPeriod();
                    textQueue.offer(text);
                    postDelayed(marqueeRunner, Math.max(0, delay));
                    running = true;
                }
            }
        }
    }
}
