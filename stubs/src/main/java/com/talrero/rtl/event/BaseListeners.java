// Stand-in for the portal runtime's listener helpers: a listener registered by class, made anew for each event.
package com.talrero.rtl.event;

public class BaseListeners {

	/** Creates an instance of the listener class (no-argument constructor) per event and hands both to the adapter. */
	public static class ClassEvListener extends IEvent.Listeners.Listener {
		private final IEvent.Listeners.Listener adapter;

		public ClassEvListener(Class listenerClass, IEvent.Listeners.Listener adapter) {
			super(listenerClass, adapter.evClass);
			this.adapter = adapter;
		}

		protected void onEvent(Object ev, Object listenerClass) {
			try {
				java.lang.reflect.Constructor<?> constructor = ((Class<?>) listenerClass).getDeclaredConstructor();
				constructor.setAccessible(true);
				adapter.onEvent(ev, constructor.newInstance());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot create listener " + listenerClass, e);
			}
		}
	}
}
