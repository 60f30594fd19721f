// Stand-in for the SpigotMC update API: answers /legacy/update.php over HTTPS with the version given for its resource.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class UpdateApi
{
	public static void main(String[] args) throws Exception
	{
		start(System.out, args);
	}

	/** Serves on 127.0.0.1:443 with the key of -Djavax.net.ssl.keyStore; each version is given as RESOURCE=VERSION. */
	public static HttpsServer start(PrintStream log, String... versions) throws Exception
	{
		Map<String, String> byResource = new HashMap<>();
		for (String version : versions)
		{
			byResource.put(version.split("=")[0], version.split("=")[1]);
		}
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/legacy/update.php", exchange ->
		{
			String query = exchange.getRequestURI().getQuery();
			String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).lines().collect(Collectors.joining("\n"));
			log.println(exchange.getRequestMethod() + " " + query + " " + body);
			Matcher resource = Pattern.compile("(^|&)resource=([^&]*)").matcher(String.valueOf(query));
			String version = resource.find() ? byResource.get(resource.group(2)) : null;
			if (version == null)
			{
				exchange.sendResponseHeaders(404, -1);
			}
			else
			{
				byte[] reply = version.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, reply.length);
				try (OutputStream out = exchange.getResponseBody())
				{
					out.write(reply);
				}
			}
			exchange.close();
		});
		// A thread per exchange, so a client that connects and sends nothing holds up no other.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}
}
