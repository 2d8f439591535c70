package com.dalrotia.ocg.otamodel.common.person;

public class PersonName {
}
