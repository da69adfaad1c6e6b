import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An xboard engine on a loopback port for the tests: it keeps the lines it gets and answers "go" with a fixed move, or hangs up. */
class XboardPeer implements Runnable {
	/**
	 * Synchronized because the test thread reads while this thread appends.
	 */
	final List<String> lines = Collections.synchronizedList(new ArrayList<String>());
	private final ServerSocket server;
	private final String answer;

	XboardPeer(String answer) throws Exception {
		this.answer = answer;
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this);
		// Daemon, so a peer that is never connected to cannot keep the test JVM alive.
		t.setDaemon(true);
		t.start();
	}

	int port() {
		return server.getLocalPort();
	}

	public void run() {
		// Serves one connection only.
		try (Socket s = server.accept()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
			OutputStream out = s.getOutputStream();
			for (String line; (line = in.readLine()) != null; ) {
				lines.add(line);
				if (line.equals("go")) {
					// A null answer closes the socket on "go", so the engine side reads end of
					// stream.
					if (answer == null)
						return;
					out.write(("move " + answer + "\n").getBytes());
				}
			}
		} catch (Exception e) {
		}
	}
}
