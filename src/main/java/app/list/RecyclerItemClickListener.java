/*
 * Turns touches on a RecyclerView into item click and long-click callbacks, each given the touched
 * child view and its adapter position. onInterceptTouchEvent feeds events to a GestureDetector and
 * reports a click when the detector sees a finished single tap. Long presses are reported from the
 * detector's own callback.
 */
package app.list;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
   public OnItemClickListener listener;
   public GestureDetector gestureDetector;

   public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener itemClickListener) {
      this.listener = itemClickListener;
      this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
         @Override
         public void onLongPress(MotionEvent event) {
            View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (child != null && RecyclerItemClickListener.this.listener != null) {
               // The position can be RecyclerView.NO_POSITION (-1) when the child has no known
               // adapter position.
               RecyclerItemClickListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
            }

         }

         @Override
         public boolean onSingleTapUp(MotionEvent event) {
            // Returning true marks a finished tap, which onInterceptTouchEvent turns into
            // onItemClick.
            return true;
         }
      });
   }

   @Override
   public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
      View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
      // The detector is fed only while a child is under the finger and a listener is set.
      if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(event)) {
         this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
      }

      // Always false, so the RecyclerView keeps its own scrolling and onTouchEvent here is never
      // called.
      return false;
   }

   @Override
   public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
   }

   @Override
   public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
   }

   public interface OnItemClickListener {
      void onItemClick(View view, int position);

      void onItemLongClick(View view, int position);
   }
}
