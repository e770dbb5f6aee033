/*
 * Empty final subclass of DummyStub, marked @Deprecated, adding no members.
 */
package app.legacy;

import app.stub.DummyStub;

@Deprecated
public final class DeprecatedStub extends DummyStub {

}
