/*
 * Holds one period's window index and, for ads, its media period id, and decides whether playback
 * events count as later than it. isAcceptable compares an event's window or sequence number, then
 * its period order in the timeline, then its ad group and ad index. updateAfterTimelineChange
 * remaps the stored window index through period uids when the timeline changes, and tells whether
 * the holder is still valid.
 */
package unnamed;

public final class PeriodHolder {

    public final String periodUid;

    public int periodIndex;
    public MediaPeriodId mediaPeriodId;

    /**
     * Despite its name, this stores the period id's sequence number, or -1 when no id was given.
     */
    public long positionUs;

    public final TimelineHolder timelineHolder;

    public boolean hasPrepared;

    public boolean hasEnded;

    public PeriodHolder(TimelineHolder timelineHolder, String periodUid, int periodIndex, MediaPeriodId mediaPeriodId) {
        this.timelineHolder = timelineHolder;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionUs = mediaPeriodId == null ? -1L : mediaPeriodId.sequenceNumber;
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            // Only ad period ids are kept, so for content periods the ad tie-breaking in
            // isAcceptable returns false.
            this.mediaPeriodId = mediaPeriodId;
        }

    }

    public final boolean isAcceptable(EventTime period) {
      MediaPeriodId eventPeriodId = period.mediaPeriodId;
      Timeline timeline = period.timeline;
      // Without a period id, the event is judged by window alone and is accepted only when its
      // window differs from this holder's.
      if (eventPeriodId == null) {
         if (this.periodIndex != period.windowIndex) {
            return true;
         }

         return false;
      } else {
         long positionUs = this.positionUs;
         // With no recorded sequence number, no event that has a period id is accepted.
         if (positionUs == -1L) {
            return false;
         } else if (eventPeriodId.sequenceNumber > positionUs) {
            return true;
         } else {
            MediaPeriodId holderPeriodId = this.mediaPeriodId;
            if (holderPeriodId == null) {
               return false;
            } else {
               int holderAdGroupIndex = holderPeriodId.adGroupIndex;
               int eventIndex = timeline.getIndexOfPeriod(eventPeriodId.periodUid);
               int holderIndex = timeline.getIndexOfPeriod(holderPeriodId.periodUid);
               // An event earlier in sequence or earlier in the timeline than the stored ad is
               // rejected, and one in a later period is accepted.
               if (eventPeriodId.sequenceNumber < holderPeriodId.sequenceNumber || eventIndex < holderIndex) {
                  return false;
               }
               if (eventIndex > holderIndex) {
                  return true;
               }
               // For an ad in the same period: with the holder at group 1 and ad 0, an event at
               // group 1 and ad 2 is accepted, and one at group 0 is not.
               if (eventPeriodId.isAd()) {
                  int eventAdGroupIndex = eventPeriodId.adGroupIndex;
                  int eventAdIndex = eventPeriodId.adIndexInAdGroup;
                  return eventAdGroupIndex > holderAdGroupIndex
                        || (eventAdGroupIndex == holderAdGroupIndex && eventAdIndex > holderPeriodId.adIndexInAdGroup);
               }
               int nextAdGroupIndex = eventPeriodId.nextAdGroupIndex;
               // A content event is accepted when no ad group follows it (-1) or its next ad group
               // lies beyond the holder's.
               return nextAdGroupIndex == -1 || nextAdGroupIndex > holderAdGroupIndex;
            }
         }
      }
   }

    /**
     * Updates this holder's period index after a timeline change.
     *
     * @param oldTimeline The previous timeline.
     * @param newTimeline The new timeline.
     * @return Whether the period index is still valid and the stored period id, if any, is still in the
     * new timeline.
     */
  public final boolean updateAfterTimelineChange(Timeline oldTimeline, Timeline newTimeline) {
      int index = this.periodIndex;
      resolve: {
         // A window known to the old timeline is mapped by its period uids; the first of its
         // periods found in the new timeline gives the new window index.
         if (index < oldTimeline.getWindowCount()) {
            TimelineWindow window = this.timelineHolder.window;
            oldTimeline.getWindow(index, window);

            for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; ++i) {
               int newIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(i));
               if (newIndex != -1) {
                  index = newTimeline.getPeriod(newIndex, this.timelineHolder.period, false).windowIndex;
                  break resolve;
               }
            }
            // None of the window's periods survived, so the holder is invalidated.
            index = -1;
         } else if (index >= newTimeline.getWindowCount()) {
            index = -1;
         }
      }

      this.periodIndex = index;
      if (index != -1) {
         MediaPeriodId storedPeriodId = this.mediaPeriodId;
         // A stored ad period id must also still exist in the new timeline.
         if (storedPeriodId == null || newTimeline.getIndexOfPeriod(storedPeriodId.periodUid) != -1) {
            return true;
         }
      }

      return false;
   }
}
