/*
 * Continuation for a Parse task that passes the stored objects, name and finished task to a
 * ParseObject static method: mode 0 calls N, any other mode calls g0, and that method's result
 * becomes the continuation's result.
 */
package unnamed;

import com.parse.ParseObject;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.ArrayList;

public final class ParseObjectContinuation implements Continuation {

	public final String name;
	public final ArrayList objects;
	public final int mode;

	@Override
	public final Object then(Task task) {
		switch (mode) {
			case 0:
				return ParseObject.N(objects, name, task);

			default:
				return ParseObject.g0(objects, name, task);
		}
	}

	public ParseObjectContinuation(int mode, String name, ArrayList objects) {
		this.mode = mode;
		this.objects = objects;
		this.name = name;
	}
}
