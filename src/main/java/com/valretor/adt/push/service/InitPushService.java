/*
 * Subclasses the push SDK's PushService and adds no members of its own.
 */
package com.valretor.adt.push.service;

import com.igexin.sdk.PushService;

public class InitPushService extends PushService {
}
