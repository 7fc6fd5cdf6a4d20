// Stand-in for the portal runtime's event bus: listeners register per event type (directly, synchronously, or on a named queue); fire hands an event to each listener registered for a type the event is of, in the caller's thread.
package com.talrero.rtl.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IEvent {

	/** Delivers the event to the synchronous listeners, then to the other listeners and those of every queue. */
	static void fire(IEvent ev) {
		Listeners.deliver(SynchronousListeners.listeners, ev);
		Listeners.deliver(Listeners.listeners, ev);
		for (List<Listeners.Listener> queue : QueueListeners.queues.values()) {
			Listeners.deliver(queue, ev);
		}
	}

	class Listeners {
		static final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

		public static void add(Listener listener) {
			listeners.add(listener);
		}

		/** Removes the adapters of the listener (an object or a listener class) for the event type. */
		public static void remove(Object listener, Class evClass) {
			remove(listeners, listener, evClass);
		}

		static void remove(List<? extends Listener> list, Object listener, Class evClass) {
			list.removeIf(l -> l.listener == listener && l.evClass == evClass);
		}

		static void deliver(List<? extends Listener> list, Object ev) {
			for (Listener l : list) {
				if (l.evClass.isInstance(ev)) {
					l.onEvent(ev, l.listener);
				}
			}
		}

		/** Adapts a listener of an event type: onEvent gets each event of the type and the listener. */
		public abstract static class Listener {
			final Object listener;
			final Class evClass;

			protected Listener(Object listener, Class evClass) {
				this.listener = listener;
				this.evClass = evClass;
			}

			protected Listener(Class evClass) {
				this(null, evClass);
			}

			protected abstract void onEvent(Object ev, Object listener);
		}
	}

	class SynchronousListeners {
		static final List<SynchronousListener> listeners = new CopyOnWriteArrayList<SynchronousListener>();

		public static void add(SynchronousListener listener) {
			listeners.add(listener);
		}

		public static void remove(Object listener, Class evClass) {
			Listeners.remove(listeners, listener, evClass);
		}

		public abstract static class SynchronousListener extends Listeners.Listener {
			protected SynchronousListener(Object listener, Class evClass) {
				super(listener, evClass);
			}
		}
	}

	class QueueListeners {
		static final Map<String, List<Listeners.Listener>> queues = new ConcurrentHashMap<String, List<Listeners.Listener>>();

		public static void add(Listeners.Listener listener, String queue) {
			queues.computeIfAbsent(queue, q -> new CopyOnWriteArrayList<Listeners.Listener>()).add(listener);
		}

		public static void remove(Object listener, Class evClass, String queue) {
			Listeners.remove(queues.getOrDefault(queue, new CopyOnWriteArrayList<Listeners.Listener>()), listener, evClass);
		}
	}
}
