package app.discover.view

/**
 * A discover row that holds the runnable its adapter hands it (the row's self-removal);
 * MultiActionLambda 13 runs it on a tap.
 */
interface RunnableHolder {
    val runnable: Runnable?
}
