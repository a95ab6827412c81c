/*
 * Reads the text of /orders/type from the incoming XML message with XPath and stores it as the
 * TYPE header.
 */
package com.test.bean;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.apache.camel.builder.xml.XPathBuilder;

public class ProcessA implements Processor {

	public void process(Exchange exchange) throws Exception {
		exchange.getIn().setHeader("TYPE", XPathBuilder.xpath("/orders/type/text()").evaluate(exchange, String.class));
	}
}
