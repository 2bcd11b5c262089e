/*
 * Handles a click result. When the event says a click happened, it marks the tracker and reports
 * the click data to the bid callback; in every case it then finishes the tracker.
 */
package unnamed;

import io.bidmachine.AdProcessCallback;

public final class ClickCallbackHandler implements ClickListener {
    public final CallbackHolder callbackHolder;
    public final ClickTracker clickTracker;

    public ClickCallbackHandler(CallbackHolder holder, ClickTracker tracker) {
        // Rejects a null holder with NullPointerException; the tracker is stored without a check.
        holder.getClass();
        this.callbackHolder = holder;
        this.clickTracker = tracker;
    }

    @Override
    public final void onClick(Object obj) {
        ClickEvent event = (ClickEvent) obj;
        event.getClass();
        boolean clicked = event.clicked;
        ClickTracker tracker = this.clickTracker;
        if (clicked) {
            tracker.markClicked();
            ClickData data = event.data;
            ((AdProcessCallback) ((CallbackWrapper) this.callbackHolder).callback).processClicked(data);
        }
        // Runs whether or not the event was a click, and after processClicked when it was.
        tracker.finish();
    }
}
