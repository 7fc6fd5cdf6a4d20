/*
 * Defines a creation event that also exposes a principal URI, plus three static registries for its
 * listeners: plain, synchronous and queued. Each add wraps the caller's typed listener in a
 * private adapter registered under IDLSEvent.class. On dispatch, the adapter casts the raw event
 * and listener back to their typed forms and calls onEvent or onSynchronousEvent. Removal passes
 * the caller's original listener or class with IDLSEvent.class, plus a queue name for queued
 * listeners.
 */
package com.talrero.bpo.portal.dls;

import com.talrero.portal.event.add.ICreateEvent;
import com.talrero.portal.system.IURI;
import com.talrero.rtl.event.BaseListeners;
import com.talrero.rtl.event.IEvent;

public interface IDLSEvent extends ICreateEvent
{

    public IURI getPrincipalURI();

    public static interface IListener
    {

        public abstract void onEvent(IDLSEvent idlsevent);
    }

    public static interface ISynchronousListener
    {

        public abstract void onSynchronousEvent(IDLSEvent idlsevent);
    }

    public static class Listeners
        extends IEvent.Listeners
    {

        public static void add(IListener listener)
        {
            add(new Listener(listener));
        }

        /**
         * Registers by listener class rather than by instance: the class and an untargeted
         * Listener adapter are handed to BaseListeners.ClassEvListener.
         */
        public static void instantiateOnEvent(Class cls_listener)
        {
            add(new BaseListeners.ClassEvListener(cls_listener, new Listener()));
        }

        /**
         * Removal is keyed by the caller's own listener and IDLSEvent.class, not by the Listener
         * wrapper that add created.
         */
        public static void remove(IListener listener)
        {
            remove(listener, com.talrero.bpo.portal.dls.IDLSEvent.class);
        }

        public static void remove(Class cls_listener)
        {
            remove(cls_listener, com.talrero.bpo.portal.dls.IDLSEvent.class);
        }

        private static class Listener extends IEvent.Listeners.Listener
        {

            /* (non-Javadoc)
             * @see com.talrero.rtl.event.IEvent.Listeners.Listener#onEvent(java.lang.Object, java.lang.Object)
             */
            @Override
            protected void onEvent(Object ev, Object listener)
            {
                // The stored object must be an IListener, and the event is cast to IDLSEvent, so
                // delivering any other event type through this adapter throws ClassCastException.
                IListener listener_two = (IListener) listener;
                listener_two.onEvent((IDLSEvent) ev);
            }

            Listener(IListener listener)
            {
                super(listener, com.talrero.bpo.portal.dls.IDLSEvent.class);
            }

            /**
             * No-target constructor, used in this file only by instantiateOnEvent.
             */
            Listener()
            {
                super(com.talrero.bpo.portal.dls.IDLSEvent.class);
            }
        }

        public Listeners()
        {
        }
    }

    public static class SynchronousListeners
        extends com.talrero.rtl.event.IEvent.SynchronousListeners
    {

        public static void add(ISynchronousListener listener)
        {
            add(new SynchronousListener(listener));
        }

        public static void remove(ISynchronousListener listener)
        {
            remove(listener, com.talrero.bpo.portal.dls.IDLSEvent.class);
        }

        private static class SynchronousListener extends com.talrero.rtl.event.IEvent.SynchronousListeners.SynchronousListener
        {

            /* (non-Javadoc)
             * @see com.talrero.rtl.event.IEvent.SynchronousListeners.SynchronousListener#onEvent(java.lang.Object, java.lang.Object)
             */
            protected void onEvent(Object ev, Object listener)
            {
                // Same cast-and-forward pattern as Listeners.Listener, but it calls the
                // synchronous callback.
                ISynchronousListener listener_two = (ISynchronousListener) listener;
                listener_two.onSynchronousEvent((IDLSEvent) ev);
            }

            SynchronousListener(ISynchronousListener listener)
            {
                super(listener, com.talrero.bpo.portal.dls.IDLSEvent.class);
            }
        }

        public SynchronousListeners()
        {
        }
    }

    public static class QueueListeners
        extends com.talrero.rtl.event.IEvent.QueueListeners
    {

        public static void add(IListener listener, String queue_name)
        {
            // Reuses the Listeners.Listener adapter, so queued delivery calls IListener.onEvent
            // rather than onSynchronousEvent; the queue name is passed through unchanged.
            add(new com.talrero.bpo.portal.dls.IDLSEvent.Listeners.Listener(listener), queue_name);
        }

        public static void remove(IListener listener, String queue_name)
        {
            // Removal must pass the same queue name that was used in add.
            remove(listener, com.talrero.bpo.portal.dls.IDLSEvent.class, queue_name);
        }

        public QueueListeners()
        {
        }
    }
}
