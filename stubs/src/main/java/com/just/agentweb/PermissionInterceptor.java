// Stand-in for the AgentWeb library (com.just.agentweb): the permission interceptor type.
package com.just.agentweb;

public interface PermissionInterceptor {
}
