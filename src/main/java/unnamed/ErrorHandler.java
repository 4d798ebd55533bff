/*
 * Handler whose error hook passes each throwable with its context to ErrorReporter, then returns
 * true.
 */
package unnamed;

public class ErrorHandler extends BaseHandler<Payload> {

	public ErrorHandler(Config config, boolean main) {
		super(config, true, main);
	}

	@Override
	public boolean handleError(Throwable throwable) {
		ErrorReporter.report(getContext(), throwable);
		return true;
	}
	
}
