/*
 * Rebuilds a registrar's component list so named components create their instances inside a trace
 * section; components without a name pass through unchanged, and list order is kept.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import i6.Component;
import i6.g_2;

import java.util.ArrayList;
import java.util.List;

public final class TracedComponentRegistrar implements g_2 {

    @Override
    public final List<Component<?>> a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String name = component.a;
            if (name != null) {
                TracedComponent tracedFactory = new TracedComponent(name, component);
                // The other constructor arguments are copied from the original component.
                component = new Component<>(name, component.b, component.c, component.d, component.e,
                        tracedFactory, component.g);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
