/*
 * Holds the resume state for the view model's uploadAttachments suspend call. invokeSuspend stores
 * the value it was resumed with in result and flags the top bit of label. It then calls
 * uploadAttachments again, passing itself as the continuation.
 */
package account;

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactUsLoadContinuation extends ContinuationImpl {
    /**
     * Last value this continuation was resumed with, written on every invokeSuspend before
     * re-entry.
     */
    public Object result;
    public final ContactUsViewModel model;
    public int label;

    public ContactUsLoadContinuation(ContactUsViewModel contactUsViewModel, Continuation completion) {
        super(completion);
        this.model = contactUsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= -2147483648;
        return ContactUsViewModel.uploadAttachments(this.model, this);
    }
}
