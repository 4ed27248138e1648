package app.checkout

/**
 * One line of the checkout's price breakdown: a label and its formatted amount. The total is the
 * only row marked [isTotal], and it is shown in bold.
 */
data class SummaryRow(val label: String, val value: String, val isTotal: Boolean)
