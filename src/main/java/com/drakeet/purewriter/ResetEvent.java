package com.drakeet.purewriter;

/** The phone closed its article: the window goes back to the connected, no-article state. */
final class ResetEvent {
}
