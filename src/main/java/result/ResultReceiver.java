/*
 * Parcelable that carries a result receiver across processes as a binder. Writing creates a
 * ResultReceiverStub around this object on first use and sends its binder; reading wraps the
 * received binder as a ResultReceiverInterface. onReceiveResult does nothing unless a subclass
 * overrides it.
 */
package result;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new android.support.v4.media.a_2(9);
    public ResultReceiverInterface receiver;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public ResultReceiver(Parcel parcel) {
        ResultReceiverInterface resultReceiverProxy;
        IBinder binder = parcel.readStrongBinder();
        int transactionCode = ResultReceiverStub.transactionCode;
        if (binder == null) {
            // A null binder leaves receiver null.
            resultReceiverProxy = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // queryLocalInterface gives an object only when the binder lives in this process;
            // otherwise, or when that object is not a ResultReceiverInterface, a
            // ResultReceiverProxy wraps the binder.
            resultReceiverProxy = (localInterface == null || !(localInterface instanceof ResultReceiverInterface)) ? new ResultReceiverProxy(binder) : (ResultReceiverInterface) localInterface;
        }
        this.receiver = resultReceiverProxy;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The lock makes concurrent writes create the stub once; later writes send the same
        // binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultReceiverStub(this);
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
