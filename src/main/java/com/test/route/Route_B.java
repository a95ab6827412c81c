/*
 * Moves files from inputs3 through the ProcessB bean's processTax2 method to OUTPUT3, in context
 * "context2".
 */
package com.test.route;

import javax.inject.Inject;

import org.apache.camel.Endpoint;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.cdi.ContextName;
import org.apache.camel.cdi.Uri;

@ContextName(value = "context2")
public class Route_B extends RouteBuilder {

	@Inject
	@ContextName("context2")
	@Uri("file:C:/WEB/RECORDS/inputs3")
	Endpoint in;

	@Inject
	@ContextName("context2")
	@Uri("file:C:/WEB/RECORDS/OUTPUT3")
	Endpoint out;

	public void configure() throws Exception {

		// The bean is looked up by name.
		from(in).bean("ProcessB", "processTax2").to(out);

	}
}
