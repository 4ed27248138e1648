/*
 * Holds the resume state for the view model's getSupportableOrders suspend call. invokeSuspend
 * records the resumed value, flags the top bit of labelState, and calls getSupportableOrders on
 * model with itself as the continuation.
 */
package account;

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactUsSendContinuation extends ContinuationImpl {
    public Object result;
    public int labelState;
    /**
     * pendingList and viewModel are never written in this class; only code that receives this
     * continuation can fill them.
     */
    public List pendingList;
    public ContactUsViewModel viewModel;
    public final ContactUsViewModel model;

    public ContactUsSendContinuation(ContactUsViewModel contactUsViewModel, Continuation completion) {
        super(completion);
        this.model = contactUsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.labelState |= -2147483648;
        return this.model.getSupportableOrders(this);
    }
}
