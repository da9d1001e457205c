/*
 * Runs a step under a temporary security manager that turns any exit into an Exit exception
 * carrying its status, then restores the previous manager.
 */
package com.ralsadex.cloud.client;

import java.security.Permission;

/**
 * UIHelper.exit() ends with System.exit(0). A test runs the step that exits through here: the
 * exit is stopped and its status returned (null when the step did not exit).
 */
public class ExitTrap {

	static class Exit extends SecurityException {
		final int status;

		Exit(int status) {
			this.status = status;
		}
	}

	public static Integer run(Runnable step) {
		SecurityManager old = System.getSecurityManager();
		// Both checkPermission overrides are empty, so every other permission passes; only
		// checkExit throws.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}
		});
		try {
			step.run();
			return null;
		} catch (RuntimeException e) {
			// The Exit may reach here wrapped as the cause of another runtime exception, so the
			// whole cause chain is searched before rethrowing.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof Exit) {
					return ((Exit) t).status;
				}
			}
			throw e;
		} finally {
			// Restoring in finally keeps the trap from outliving the step, even when it throws.
			System.setSecurityManager(old);
		}
	}
}
