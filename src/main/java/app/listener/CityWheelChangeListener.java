/*
 * Receives picker wheel movements but does nothing with them. The activity argument is not stored.
 */
package app.listener;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;

public class CityWheelChangeListener implements OnOptionsSelectChangeListener {
    public CityWheelChangeListener(MobileSearchNewActivity activity){

    }
    @Override
    public void onOptionsSelectChanged(int options1, int option2, int options3) {

    }
}
