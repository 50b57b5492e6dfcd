/*
 * Subclasses the com.igexin.sdk PushService without adding any behaviour.
 */
package com.braralio.os.service;

import com.igexin.sdk.PushService;

public class GTPushService extends PushService {
}
