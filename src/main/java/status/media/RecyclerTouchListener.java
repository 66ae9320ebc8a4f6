/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks. Each intercepted touch
 * that lands on a child is fed to a GestureDetector. When the detector reports a completed single
 * tap, onItemClick gets that child and its adapter position, while long presses are reported from
 * the detector's own callback. onInterceptTouchEvent always returns false, so the RecyclerView
 * keeps scrolling and its children still receive events.
 */
package status.media;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

@SuppressLint("WrongConstant")
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;
    /**
     * May be null, and both reporting paths check it before calling.
     */
    public ItemClickListener listener;

    public interface ItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    public RecyclerTouchListener(FragmentActivity context, final RecyclerView recyclerView, final ItemClickListener listener){
         this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                Log.v("RECYCLERITEMCLick","onsingletapEvent");
                // Returning true makes the detector's onTouchEvent return true for the finger-up
                // of a tap, which is what triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                Log.v("RECYCLERITEMCLick","onLongPress");
                // The coordinates of the long press event locate the child under the finger inside
                // this RecyclerView.
                View child = recyclerView.findChildViewUnder(event.getX(),event.getY());
                if (child!=null&&RecyclerTouchListener.this.listener!=null){
                    // The position can be RecyclerView.NO_POSITION when the child's adapter
                    // position is not known at this moment.
                    RecyclerTouchListener.this.listener.onItemLongClick(child,recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        Log.v("RECYCLERITEMCLick","ontercepttouchpurathu");

        View child = recyclerView.findChildViewUnder(event.getX(),event.getY());
        // The conditions short-circuit left to right, so a touch outside every child never reaches
        // the gesture detector.
        if (child!=null&&listener!=null&&gestureDetector.onTouchEvent(event)){
            Log.e("Click1--)",""+recyclerView.getChildAdapterPosition(child));
            listener.onItemClick(child,recyclerView.getChildAdapterPosition(child));
        }
        // Returning false never claims the gesture, so the list and its children handle the touch
        // as usual.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // The framework calls this only after an intercept returns true, so it does not run while
        // interception always returns false.
        Log.v("RECYCLERITEMCLick","ontouchevent");

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
