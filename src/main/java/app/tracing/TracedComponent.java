package app.tracing;

import android.os.Trace;

import i6.Component;
import i6.ComponentContainer;
import i6.ComponentFactory;

// Wraps a component's factory so that each instance creation is recorded as a trace section.
public final class TracedComponent implements ComponentFactory {
    public final String name;
    public final Component component;

    public TracedComponent(String str, Component component) {
        this.name = str;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        String str = this.name;
        Component component = this.component;
        try {
            // Trace sections must open and close on the same thread; ending in finally closes it
            // even when the wrapped factory throws.
            Trace.beginSection(str);
            return component.f.create(componentContainer);
        } finally {
            Trace.endSection();
        }
    }
}
