/*
 * End-to-end tests that write t.xml into a watched folder under C:/WEB/RECORDS, wait for it to be
 * consumed, and check where its content lands. Orders of type A, B or C go to per-type output
 * files, other types go to a JMS queue with a TYPE header, and the amount folders produce ten
 * percent tax results.
 */
package com.test.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.inject.Inject;

import org.apache.activemq.broker.BrokerFactory;
import org.apache.camel.ConsumerTemplate;
import org.apache.camel.Message;
import org.apache.camel.cdi.ContextName;
import org.apache.camel.test.cdi.CamelCdiRunner;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(CamelCdiRunner.class)
public class RouteTest {

	@Inject
	@ContextName("contextA")
	ConsumerTemplate consumer;

	/**
	 * Runs once before all tests so content left by earlier runs does not break the append checks.
	 */
	@BeforeClass
	public static void clear() throws Exception {
		for (String type : new String[] { "A", "B", "C" })
			Files.deleteIfExists(Paths.get("C:/WEB/RECORDS/outputs/FILE_" + type, "t.xml"));
	}

	static String order(String type, String order) {
		return "<orders><type>" + type + "</type><items><order>" + order + "</order><order>2</order></items></orders>";
	}

	/**
	 * Polls up to 50 times at 200 ms for the consumed copy under .camel and deletes it, with no
	 * failure on timeout; returns null when out is null.
	 */
	static String drop(String in, String body, String out) throws Exception {
		Files.write(Paths.get("C:/WEB/RECORDS", in, "t.xml"), body.getBytes());
		File done = new File("C:/WEB/RECORDS/" + in + "/.camel/t.xml");
		for (int i = 0; i < 50 && !done.delete(); i++)
			Thread.sleep(200);
		return out == null ? null : new String(Files.readAllBytes(Paths.get("C:/WEB/RECORDS", out, "t.xml")));
	}

	@Test
	public void typeAIsAppendedToFileA() throws Exception {
		// This first drop only seeds FILE_A, and the second order must be appended after it.
		drop("inputs", order("A", "first"), null);
		assertEquals(order("A", "first") + order("A", "second"), drop("inputs", order("A", "second"), "outputs/FILE_A"));
	}

	@Test
	public void typeBIsAppendedToFileB() throws Exception {
		assertEquals(order("B", "1"), drop("inputs", order("B", "1"), "outputs/FILE_B"));
	}

	@Test
	public void typeCIsAppendedToFileC() throws Exception {
		assertEquals(order("C", "1"), drop("inputs", order("C", "1"), "outputs/FILE_C"));
	}

	@Test
	public void otherTypeIsSentToQueue() throws Exception {
		// The true flag starts this in-memory ActiveMQ broker, so the queue endpoint can connect.
		BrokerFactory.createBroker("broker:(tcp://localhost:61616)?persistent=false&useJmx=false", true);
		drop("inputs", order("D", "1"), null);
		// receive returns null if nothing arrives within 10 seconds, so getIn would then throw.
		Message message = consumer.receive("activemq:outputReception", 10000).getIn();
		assertEquals("D", message.getHeader("TYPE"));
		assertEquals(order("D", "1"), message.getBody(String.class));
	}

	@Test
	public void amountInInputs2IsTaxed() throws Exception {
		// 5.00 times 0.10 is 0.5000, scaled half up to 0.50.
		assertEquals("0.50", drop("inputs2", "5.00", "outputs2"));
	}

	@Test
	public void amountInInputs3IsTaxed() throws Exception {
		assertEquals("1.23", drop("inputs3", "12.30", "OUTPUT3"));
	}
}
