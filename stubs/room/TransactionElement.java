// Stand-in for Room's TransactionElement: the coroutine-context element of a running transaction,
// carrying the dispatcher that transaction runs on.
package room;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Room's TransactionElement also reference-counts through acquire and release; this stub does not.
 */
public final class TransactionElement extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<TransactionElement> KEY = new CoroutineContext.Key<TransactionElement>() {
    };

    public final CoroutineDispatcher transactionDispatcher;

    public TransactionElement(CoroutineDispatcher transactionDispatcher) {
        super(KEY);
        this.transactionDispatcher = transactionDispatcher;
    }
}
