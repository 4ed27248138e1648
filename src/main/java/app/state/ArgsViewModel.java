/*
 * ViewModel holding mutable url, title, subtitle and count fields, null or 0 until assigned.
 */
package app.state;

import androidx.lifecycle.ViewModel;

public final class ArgsViewModel extends ViewModel {

    public String url;
    public String title;
    public String subtitle;
    public int count;

    public ArgsViewModel() {
    }
}
