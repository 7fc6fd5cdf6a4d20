package com.talrero.bpo.service.livepurge.status;

/**
 * Lifecycle states of a purge; four in-progress states override isRunning to return true.
 */
public enum PurgeState {
    UNKNOWN,
    IDLE,
    ESTIMATING {
        @Override
        public boolean isRunning() {
            return true;
        }
    },
    DELETING {
        @Override
        public boolean isRunning() {
            return true;
        }
    },
    STOPPING {
        @Override
        public boolean isRunning() {
            return true;
        }
    },
    TERMINATING {
        @Override
        public boolean isRunning() {
            return true;
        }
    },
    COMPLETED, STOPPED, TERMINATED, FAILED;

    public boolean isRunning() {
        return false;
    }

    /**
     * Allows a move only to a later-declared state: DELETING to STOPPED is valid, but STOPPED to
     * DELETING and DELETING to DELETING are not, so reordering the constants changes which moves
     * pass.
     */
    public boolean isValidTransition(PurgeState newState) {
        return this.ordinal() < newState.ordinal();
    }
}
