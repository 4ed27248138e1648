package app.manufacturer.about

/**
 * What a host of the about quiz page implements to receive its answers: the quiz keeps the host
 * as its answerCallback, and the answer cards write the host's pageSelected flags. No member is
 * called through the interface itself.
 */
interface AboutQuizCallback
