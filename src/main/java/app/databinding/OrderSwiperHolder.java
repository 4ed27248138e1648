/*
 * Keeps the OrderSwiper and its title and subtitle TextViews from a swiper layout; the constructor
 * takes six views and stores three.
 */
package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.orderview.OrderSwiper;

public final class OrderSwiperHolder {
    public final OrderSwiper swiper;

    public final TextView titleView;

    public final TextView subtitleView;

    public OrderSwiperHolder(ConstraintLayout root,
                      Button button,
                      OrderSwiper swiper,
                      ConstraintLayout orderSwiperContent,
                      TextView titleView,
                      TextView subtitleView) {
        this.swiper = swiper;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
