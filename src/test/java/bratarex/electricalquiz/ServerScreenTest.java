package bratarex.electricalquiz;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;

import quizserver.QuizServer;

/**
 * A screen test with the quiz server stand-in running, on its sample data unless a test class
 * gives its own.
 */
public abstract class ServerScreenTest extends ScreenTest {

	QuizServer server;

	Path dataFile() throws IOException {
		return Paths.get("stubs/server/sample-data.tsv");
	}

	@Before
	public void startServer() throws Exception {
		server = QuizServer.start(dataFile());
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
