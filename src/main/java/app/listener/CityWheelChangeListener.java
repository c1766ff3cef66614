package app.listener;

import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;

/**
 * Ignores its activity. Wheel changes do nothing.
 */
public class CityWheelChangeListener implements a.f.a.d.b_2 {
    public CityWheelChangeListener(MobileSearchNewActivity activity){

    }
    @Override
    public void a(int options1, int option2, int options3) {

    }
}
