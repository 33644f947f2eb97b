/*
 * Stopwatch that accumulates milliseconds across pauses. start clears the total and begins a span.
 * pause adds the span since the last start or resume. resume begins a new span. getCurrentTime
 * adds the open span to the total, while getTimeAfterPause uses only the total. Both convert to
 * seconds before Format.justify: a 1500 ms run paused once gives 1.5.
 */
package timer;

import jalneren.Format;

import java.util.Date;

public class Clock {
   private Date startDate;
   private long time = 0;

   public Clock() {
      startDate = new Date();
   }
   public void start() {
      time = 0;
      startDate = new Date();
   }
   public void pause() {
      Date endDate = new Date();
      time = time + endDate.getTime() - startDate.getTime();
   }
   public void resume() {
      startDate = new Date();
   }
   public String getCurrentTime() {
      Date endDate = new Date();
      double gtime =
			(double)(time +
				(endDate.getTime() - startDate.getTime())) / 1000;
		return Format.justify('l',
			gtime, (gtime + "").length() + 2, 2);
   }
   public String getTimeAfterPause() {
      double gtime = (double)(time) / 1000;

		return Format.justify('l',
			gtime, (gtime + "").length() + 2, 2);
   }
}
