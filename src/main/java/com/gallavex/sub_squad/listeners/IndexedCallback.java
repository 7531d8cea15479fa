/*
 * Adapts a Kotlin no-argument callback into a call to Invoker.run with an index fixed at
 * construction, returning whatever Unit run returns.
 */
package com.gallavex.sub_squad.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedCallback implements Function0<Unit> {
    final Invoker invoker;
    final int index;

    public IndexedCallback(Invoker invoker, int index) {
        this.invoker = invoker;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        return invoker.run(index);
    }

    public interface Invoker {
        Unit run(int index);
    }
}
