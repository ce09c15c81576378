package app.files;

import java.nio.file.OpenOption;

import mode.ModeFlags;

public abstract class FileOptions {

	/**
	 * Always a zero-length array, so opening with it uses the default open behaviour.
	 */
	public static final OpenOption[] options;

	static {
		// The flag reads run only for their side effects; the resulting array is always empty.
		ModeFlags.readFirstFlag();
		ModeFlags.readSecondFlag();
		ModeFlags.readFirstFlag();
		ModeFlags.readThirdFlag();
		ModeFlags.readFourthFlag();
		options = new OpenOption[0];
	}
}
