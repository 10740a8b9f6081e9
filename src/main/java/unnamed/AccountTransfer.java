package unnamed;

/**
 * AccountTransfer exports or imports the "accounts" record store
 */

public final class AccountTransfer extends TableTransfer {

	/**
	 * Store index 2 of TableTransfer's STORES is "accounts"; mode is the direction.
	 */
	public AccountTransfer(String path, int mode) {
		super(mode, 2, path);
	}
}
